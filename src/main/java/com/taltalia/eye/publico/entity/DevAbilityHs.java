package com.taltalia.eye.publico.entity;

/** The ability bits of a device of the HS brand, one '0' or '1' per ability; none known yet. */
@Deprecated
public class DevAbilityHs {
    private String data = "";

    public boolean isSupportAbility(int ability) {
        return ability >= 0 && ability < data.length() && data.charAt(ability) == '1';
    }
}
