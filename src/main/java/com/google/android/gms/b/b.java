package com.google.android.gms.b;

import android.os.Bundle;

import java.util.LinkedList;

public abstract class b<T extends a> {
	Bundle b;
	T a;
	LinkedList<c> c;
	
    public T a() { return a; }

	/**
	 * Each instance gets its own listener, made during field initialization.
	 */
	private final h<T> d = new h<T>() {
	};
}
