/*
 * Adapter that forwards each of the four (position, count) callbacks unchanged to the wrapped
 * callback held in a, under different method names: a goes to c, b to d, c to b and d to a.
 */
package android.support.v7.widget.b;

import android.support.v7.b.c;
import android.support.v7.widget.i;

public abstract class a<T2> extends c.b<T2> {
    final i.a_2 a;

    public a(i.a_2 callback) {
        this.a = callback;
    }

    @Override
    public void a(int position, int count) {
        this.a.c(position, count);
    }

    @Override
    public void b(int position, int count) {
        this.a.d(position, count);
    }

    @Override
    public void c(int position, int count) {
        this.a.b(position, count);
    }

    @Override
    public void d(int position, int count) {
        this.a.a(position, count);
    }
}
