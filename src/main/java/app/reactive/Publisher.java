/*
 * Source that accepts a Subscriber of T or of a supertype of T.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
