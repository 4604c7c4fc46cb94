/*
 * Checks the language index HeroWidget takes from the default locale: France gives 1, while Dutch
 * falls back to English at 0. The default locale is JVM-wide, so the test puts the old one back.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

public class HeroWidgetTest {

    @Test
    public void deviceLanguageIndexesTheLocaleAndFallsBackToEnglish() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            assertEquals(1, HeroWidget.getDeviceLanguage());
            Locale.setDefault(new Locale("nl", "NL"));
            assertEquals(0, HeroWidget.getDeviceLanguage());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
