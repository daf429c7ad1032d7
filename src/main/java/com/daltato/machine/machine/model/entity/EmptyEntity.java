/*
 * Defines a final class with no members; its instances carry no data.
 */
package com.daltato.machine.machine.model.entity;

public final class EmptyEntity {
}
