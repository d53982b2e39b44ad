/*
 * Declares an empty class with no fields or methods.
 */
package com.game.pay.event;

public class PayEvent {
}
