package com.galsario.xdisplay.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public abstract class BitmapDecoder
{
    /**
     * Decodes a bitmap from a file with a sample size that best fits the requested width and height.
     *
     * @param pathToFile The full path of the file to be decoded.
     * @param reqWidth   The requested width.
     * @param reqHeight  The requested height.
     */
    public static Bitmap decodeSampledFile(final String pathToFile,
                                           final int reqWidth,
                                           final int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathToFile, options);

        options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = false;
        return BitmapFactory.decodeFile(pathToFile, options);
    }


    public static Bitmap decodeSampledBuffer(final ByteBuffer buf,
                                             final int reqWidth,
                                             final int reqHeight)
    {
        return decodeSampledBytes(buf.array(), 0, buf.capacity(), reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBytes(final byte[] buf,
                                            int offset,
                                            int size,
                                            final int reqWidth,
                                            final int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buf, offset, size, options);

        options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = false;
        return BitmapFactory.decodeByteArray(buf, offset, size, options);
    }

    private static int computeInSampleSize(final BitmapFactory.Options options,
                                           final int reqWidth,
                                           final int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int scale = 1;

        if (height > reqHeight || width > reqWidth)
        {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / scale) > reqHeight
                    || (halfWidth / scale) > reqWidth)
            {
                scale *= 2;
            }
        }

        return scale;
    }
}
