package com.dalvevex.arblanguage;

/**
 * The template of the screens that keep the app's style; the style itself comes from the theme in
 * the manifest.
 */
public class ArbStyleActivity extends ArbLangActivity
{
}
