package com.fenmeto.gachagame;

/**
 * All behaviour comes from BaseActivity; this class adds nothing of its own.
 */
public class MainActivity extends com.fenmeto.core.ui.main.MainActivity {
}
