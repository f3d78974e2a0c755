/*
 * Declares an RSInterface subclass with no fields, methods or constructors of its own.
 */
package com.client.graphics.interfaces.impl;

import com.client.graphics.interfaces.RSInterface;

public class ToolkitDepositInterface extends RSInterface {
}
