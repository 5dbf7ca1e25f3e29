package com.meltebex.game;

import java.io.Serializable;

/**
 * Declares no fields, so serialized instances carry no state.
 */
public class Game implements Serializable {

}
