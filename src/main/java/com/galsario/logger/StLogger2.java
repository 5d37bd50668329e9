/*
 * Routes log messages from native code into the SLF4J logger named "ST-XDisplay", mapping numeric
 * levels 2 through 6 onto trace, debug, info, warn and error.
 */
package com.galsario.logger;

import jni.annotation.CalledByNative;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CalledByNative
public class StLogger2 {
    private static final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    @CalledByNative
    public static void logWrite(int level, String msg) {
        // Any level outside 2..6 matches no case, so that message is silently dropped.
        switch(level) {
            case 2:
                logger.trace(msg);
                break;
            case 3:
                logger.debug(msg);
                break;
            case 4:
                logger.info(msg);
                break;
            case 5:
                logger.warn(msg);
                break;
            case 6:
                logger.error(msg);
        }

    }
}
