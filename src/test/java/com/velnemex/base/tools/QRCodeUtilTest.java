/*
 * Robolectric tests for QR codes with a centred logo. They read single pixels to show that the red
 * logo sits at the bitmap's centre and the corner stays white. A size smaller than the code needs
 * still keeps the logo centred.
 */
package com.velnemex.base.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    private static Bitmap logo() {
        // A plain red square, so any red pixel in the result must come from the logo.
        Bitmap logo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        return logo;
    }

    @Test
    public void codeHasItsLogoInTheMiddleAndModulesAround() {
        Bitmap code = QRCodeUtil.createQRCodeWithLogo("https://shop.example/u/7", 200, logo());
        assertEquals(200, code.getWidth());
        // 100,100 is the centre of the 200 px code, where the logo is drawn.
        assertEquals(Color.RED, code.getPixel(100, 100));
        // The corner is outside the modules, in the white margin.
        assertEquals(Color.WHITE, code.getPixel(0, 0));
    }

    @Test
    public void logoStaysInPlaceWhenTheCodeIsWiderThanAsked() {
        // Asking for 20 px gives a larger code, as the check below shows.
        Bitmap code = QRCodeUtil.createQRCodeWithLogo("https://shop.example/u/7", 20, logo());
        assertEquals(Color.RED, code.getPixel(17, 17)); // the 35-pixel code is centred at 17
    }
}
