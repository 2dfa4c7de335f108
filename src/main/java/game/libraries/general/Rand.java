package game.libraries.general;

import java.util.Random;

/**
 * The game's single source of random numbers. Seeding it (-seed, -seedN) makes a game
 * repeatable.
 */
public class Rand {
    private static final int STANDARD_SEED = 0;

    private static Random random = new Random();

    /** a number from 0 up to, but not including, n */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    /** a number from 0 up to, but not including, 1 */
    public static float nextFloat() {
        return random.nextFloat();
    }

    /** a number from low up to, but not including, high */
    public static float nextRange(float low, float high) {
        return low + random.nextFloat() * (high - low);
    }

    public static void setSeed(int seed) {
        random = new Random(seed);
    }

    public static void setStandardSeed() {
        setSeed(STANDARD_SEED);
    }
}
