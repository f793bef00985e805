package com.fenmeto.gachagame;

/**
 * All behaviour comes from its base, the main screen com.fenmeto.core.ui.main.MainActivity; this
 * class adds nothing of its own.
 */
public class MainActivity extends com.fenmeto.core.ui.main.MainActivity {
}
