/*
 * Returns a random int with both ends included: random(1, 6) can give 6.
 */
package me.cydenor.fluidapi;

import java.util.concurrent.ThreadLocalRandom;

public class MathUtils {

    public static int random(int min, int max) { return ThreadLocalRandom.current().nextInt(min, max + 1); }
}
