/*
 * Reuses the model package's theme setting here unchanged, adding no fields or methods.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class ThemeSetting extends com.norrolor.jixiuapp.basemodule.model.ThemeSetting {

}
