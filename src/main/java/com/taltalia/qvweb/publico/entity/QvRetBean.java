/*
 * Bean2 carries two values of any types as one immutable result, so a stream or callback can pass
 * both along without a dedicated class.
 */
package com.taltalia.qvweb.publico.entity;

/** Small value holders for results that travel together. */
public class QvRetBean {

    public static class Bean2<A, B> {
        private final A value1;
        private final B value2;

        public Bean2(A value1, B value2) {
            this.value1 = value1;
            this.value2 = value2;
        }

        public A getValue1() {
            return value1;
        }

        public B getValue2() {
            return value2;
        }
    }
}
