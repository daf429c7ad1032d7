package app.base2;

/**
 * Receiver-level component with no app injectors, only the shared interfaces.
 */
public abstract class BaseReceiverComponent implements mh.d_2, qh.c_2.b , sh.a_2{
}
