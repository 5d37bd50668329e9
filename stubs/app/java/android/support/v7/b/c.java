package android.support.v7.b;

/**
 * Stand-in for the support library's list-update callback holder under its obfuscated name, which
 * cannot be had: only the callback type b that the range forwarder extends.
 */
public class c {

    public static abstract class b<T2> {
        public abstract void a(int position, int count);

        public abstract void b(int position, int count);

        public abstract void c(int position, int count);

        public abstract void d(int position, int count);
    }
}
