package com.taltalia.qvplayer.publico.data;

/** The player's kinds of rendering and the fish-eye camera's mounts. */
public class QvPlayParams {
    public static final int PLAYTYPEOFCOMMON = 1;
    public static final int PLAYTYPEOFFISHEYES = 2;

    public static final int PLAYFIXTYPEOFWALLINSTALL = 0;
    public static final int PLAYFIXTYPEOFUPSIDEDOWNINSTALL = 1;
    public static final int PLAYFIXTYPEOFPOSITIVEINSTALL = 2;
}
