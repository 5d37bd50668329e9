package android.support.v7.widget;

/**
 * Stand-in for the support library's adapter-update holder under its obfuscated name, which cannot
 * be had: only the range callback type a_2 that the range forwarder wraps.
 */
public class i {

    public interface a_2 {
        void a(int position, int count);

        void b(int position, int count);

        void c(int position, int count);

        void d(int position, int count);
    }
}
