/*
 * Edits one decimal number as text. The validator admits an optional minus, digits and one dot,
 * and getNumber parses that text and clamps it to value_min..value_max. Losing focus rewrites the
 * text as the clamped value with two decimals.
 */
package syrizo.roleplayassist.client.gui.textbox;

import com.google.common.base.Predicate;

import java.util.Locale;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.math.MathHelper;

public class GuiRPNumberTextBox extends GuiRPTextBox {

    protected float defaultValue;

    public GuiRPNumberTextBox(int id, GuiScreen screen, int xPos, int yPos, int width, int height, float defaultValue, int value_min, int value_max, String hover_text) {
        super(id, screen, xPos, yPos, width, height, formatDecimal(defaultValue), hover_text);
        this.defaultValue = defaultValue;
        this.value_min = value_min;
        this.value_max = value_max;
        // Partial entries such as "", "-" or "." pass the pattern so typing can go on; they fail
        // parsing later and yield defaultValue.
        this.validator = new Predicate<String>() {
            Pattern patt = Pattern.compile("^\\-?[0-9]*\\.?[0-9]*$");

            @Override
            public boolean apply(String arg) {
                return patt.matcher(arg).matches();
            }
        };
    }

    public GuiRPNumberTextBox(int id, GuiScreen screen, int xPos, int yPos, int width, int height, float defaultValue, int value_min, int value_max) {
        this(id, screen, xPos, yPos, width, height, defaultValue, value_min, value_max, "");
    }

    @Override
    public float getNumber() {
        float value;
        try {
            value = Float.parseFloat(getText());
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        // With min 0 and max 10, text "12.5" gives 10, and text "-" gives defaultValue, which is
        // clamped as well.
        return MathHelper.func_76131_a(value, value_min, value_max);
    }

    public void setNumber(float value) {
        // -0 is the int 0, so this matches both zeros and stores positive zero, which keeps
        // "-0.00" out of the text.
        if (value == -0)
            value = 0;
        this.setText(formatDecimal(value));
    }

    @Override
    public boolean isInteger(){
        try {
            Integer.parseInt(getText());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void setSelectionPos(int position){
        super.setSelectionPos(position);
        lineScrollOffset = 0;
    }

    @Override
    public void unFocused() {
        this.setText(formatDecimal(getNumber()));
        super.unFocused();
    }

    private static String formatDecimal(float value) {
        // Locale.ROOT keeps the dot separator that the validator and parseFloat need; 2 becomes
        // "2.00".
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
