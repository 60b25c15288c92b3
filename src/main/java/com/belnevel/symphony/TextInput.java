package com.belnevel.symphony;

/**
 * A text field of the engine's user interface, the target of the custom keyboard.
 */
public class TextInput
{
}
