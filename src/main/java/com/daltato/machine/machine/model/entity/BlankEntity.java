/*
 * Declares an empty, final class with no fields or methods.
 */
package com.daltato.machine.machine.model.entity;

public final class BlankEntity {
}
