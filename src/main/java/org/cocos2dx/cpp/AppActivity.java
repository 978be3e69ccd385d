package org.cocos2dx.cpp;

/**
 * The game's launcher activity. Everything it does at start comes from AdActivity.
 */
public class AppActivity extends AdActivity {

    /**
     * The player's answer on non-personalised ads; 1 makes every banner request carry npa=1.
     */
    public static int UserNPAResponse;
}
