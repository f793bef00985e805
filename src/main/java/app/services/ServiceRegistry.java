package app.services;

import hb.j_2;

import java.util.concurrent.Callable;

import ua.i_2;

public final class ServiceRegistry {
    public static final i_2 instance;

    static {
        lb.a_2.a(new Providers2());
        lb.a_2.a(new Providers1());
        instance = lb.a_2.a(new Providers4());
        j_2 INSTANCE = j_2.b;
        j_2 INSTANCE1 = j_2.b;
        lb.a_2.a(new Providers3());
    }

    /**
     * Each Callable touches its holder only inside call, so the holder's object is built then, not
     * when the provider is created.
     */
    public static final class Providers1 implements Callable {
        @Override
        public Object call() {
            return ProviderHolder1.instance;
        }
    }

    public static final class Providers2 implements Callable {
        @Override
        public Object call() {
            return ProviderHolder2.instance;
        }
    }

    public static final class Providers3 implements Callable {
        @Override
        public Object call() {
            return ProviderHolder3.instance;
        }
    }

    public static final class Providers4 implements Callable {
        @Override
        public Object call() {
            return ProviderHolder4.instance;
        }
    }

    // holders create each instance lazily on first access
    public static final class ProviderHolder3 {
        public static final i_2 instance = new hb.c_2();
    }

    public static final class ProviderHolder4 {
        public static final i_2 instance = new hb.b_2();
    }

    public static final class ProviderHolder1 {
        public static final i_2 instance = new hb.a_2();
    }

    public static final class ProviderHolder2 {
        public static final i_2 instance = new hb.i_2();
    }
}
