// Stands for com.badlogic.gdx.utils.Array.
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
    public void c(T value) {
        add(value);
    }

    public void f(T value1, T value2) {
        add(value1, value2);
    }

    public void g(T value1, T value2, T value3) {
        add(value1, value2, value3);
    }

    public void h(T value1, T value2, T value3, T value4) {
        add(value1, value2, value3, value4);
    }
}
