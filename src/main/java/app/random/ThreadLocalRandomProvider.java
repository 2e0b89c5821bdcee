package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import y7.j_2;

public final class ThreadLocalRandomProvider extends z7.a_2 {
    @Override
    public Random c() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        j_2.e(current, "current()");
        return current;
    }
}
