package util;

import java.util.Stack;

/**
 * The undo stack of a colouring view: each entry is the pixels as they were before one fill.
 */
public class History<T> extends Stack<T> {
}
