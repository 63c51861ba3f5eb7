package com.selmenix.mobile.db.identityscope;

/**
 * Defines the level of identity of entity objects tracked by greenDAO
 *
 */
public enum IdentityScopeType {
    /** Entity object instances are tracked for the current session. */
    Session,
    /** Identity of entity objects is not tracked. */
    None;
}
