package com.synotra.stage;

/**
 * BackStage only creates it; the place it looks up is kept in BackBean.
 */
public class Address {
}
