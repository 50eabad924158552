// Stand-in for cn.xxt.util.RandomUtils: random strings for file names.
package cn.xxt.util;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** length random letters from a to z. */
    public static String generateLowerString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('a' + RANDOM.nextInt(26)));
        }
        return sb.toString();
    }
}
