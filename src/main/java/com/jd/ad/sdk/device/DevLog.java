/*
 * Sends SDK log messages to Android logcat only while the static debug flag is on, and the flag
 * starts off. Each public entry point checks the flag and then hands the message to ChunkedLogger.
 * For calls with only a message, ChunkedLogger cuts the text into pieces of at most 3072
 * characters and marks the first and last pieces. Calls that carry a Throwable log the message
 * whole and are never split.
 */
package com.jd.ad.sdk.device;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// SDK 内部日志输出，由调试开关控制
public class DevLog {

    public static final String TAG = "DevLog";

    /**
     * The field is public and mutable, so callers can change it directly as well as through
     * setDebugEnabled. It is read on every log call without synchronization.
     */
    public static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean debugEnabled) {
        DevLog.debugEnabled = debugEnabled;
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            ChunkedLogger.debug(message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            ChunkedLogger.debugWithTag(tag, message);
        }
    }

    public static void logDebug(String message, Throwable throwable) {
        if (debugEnabled) {
            ChunkedLogger.debug(message, throwable);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            ChunkedLogger.error(message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (debugEnabled) {
            ChunkedLogger.error(message, throwable);
        }
    }

    @VisibleForTesting
    public static class ChunkedLogger {

        // 单条日志分段的最大长度
        public static final int MAX_CHUNK_LENGTH = 3 * 1024;

        /**
         * Example: a 7000-character message with a maximum of 3072 gives 3 chunks, [0,3072),
         * [3072,6144) and [6144,7000). The first chunk gets the start marker, the last gets the
         * end marker and the middle one is unchanged. Markers are added after cutting, so marked
         * chunks are longer than maxChunkLength. A null or empty message returns an empty list. A
         * non-positive maximum returns the whole message as one element.
         */
        @VisibleForTesting
        @SuppressLint("DefaultLocale")
        public static List<String> splitMessage(String message, int maxChunkLength) {
            List<String> messageParts;
            if (TextUtils.isEmpty(message)) {
                messageParts = Collections.emptyList();
            } else if (maxChunkLength <= 0) {
                messageParts = new ArrayList<>();
                messageParts.add(message);
            } else {
                final int messageLen = message.length();
                // Ceiling division: a partial tail adds one more chunk. For example, 7000/3072
                // gives 2 remainder 856, so there are 3 chunks.
                int quotient = messageLen / maxChunkLength;
                int remainder = messageLen % maxChunkLength;
                int chunkNum = quotient;
                if (remainder > 0) {
                    chunkNum = chunkNum + 1;
                }

                messageParts = new ArrayList<>(chunkNum);
                for (int i = 0; i < chunkNum; i++) {
                    int startIndex = i * maxChunkLength;
                    int maxEndIndex = startIndex + maxChunkLength;
                    int endIndex = Math.min(maxEndIndex, messageLen);
                    String chunk = message.substring(startIndex, endIndex);
                    // A message that fits in one chunk is logged without markers.
                    if (chunkNum > 1) {
                        if (i == 0) {
                            chunk = String.format("JADYun/TruncatedStart-%s", chunk);
                        } else if (i == chunkNum - 1) {
                            chunk = String.format("%s-JADYun/TruncatedEnd", chunk);
                        }
                    }

                    messageParts.add(chunk);
                }
            }

            return messageParts;
        }

        /**
         * A null or empty message logs nothing, because splitMessage returns no parts.
         */
        public static void debug(String message) {
            List<String> messageParts = splitMessage(message, MAX_CHUNK_LENGTH);
            for (String messagePart : messageParts) {
                if (messagePart == null) {
                    messagePart = "null";
                }

                Log.d(TAG, messagePart);
            }
        }

        public static void debugWithTag(String tag, String message) {
            List<String> messageParts = splitMessage(message, MAX_CHUNK_LENGTH);
            for (String messagePart : messageParts) {
                if (messagePart == null) {
                    messagePart = "null";
                }

                // The logcat tag becomes "DevLog:" plus the caller's tag. For example, "Net" gives
                // "DevLog:Net", and a null tag gives "DevLog:null".
                Log.d(TAG + ":" + tag, messagePart);
            }
        }

        /**
         * Not split, so a long message goes out in one call together with the stack trace. A null
         * message is printed as the text "null".
         */
        public static void debug(String message, Throwable throwable) {
            if (message == null) {
                message = "null";
            }

            Log.d(TAG, message, throwable);
        }

        public static void error(String message) {
            List<String> messageParts = splitMessage(message, MAX_CHUNK_LENGTH);
            for (String messagePart : messageParts) {
                if (messagePart == null) {
                    messagePart = "null";
                }

                Log.e(TAG, messagePart);
            }
        }

        public static void error(String message, Throwable throwable) {
            if (message == null) {
                message = "null";
            }

            Log.e(TAG, message, throwable);
        }
    }
}
