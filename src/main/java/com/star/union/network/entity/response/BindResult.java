package com.star.union.network.entity.response;

/**
 * One channel bound to an account; identity_type is one of the Constants account types.
 */
public class BindResult {
    public int identity_type;

    public int getIdentity_type() {
        return identity_type;
    }
}
