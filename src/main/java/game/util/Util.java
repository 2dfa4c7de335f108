package game.util;

/**
 * Class Util
 *
 * This is just a catch-all for all sorts of methods which are useful but don't
 * really deserve their own class.
 */
public class Util
{
   // Input is a double; returns it truncated to an int
   public static int toInt(double input)
   {
      // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
      return (int) (input);
   }

// Given a string denoting a percentage, returns a float
// between 0 and 1
// e.g. given "50" returns 0.50
   public static float pctTextToFloat(String s)
   {
      return Float.parseFloat(s) / 100.0f;
   }

   // Given a percentage like 0.37467 ie 37.467%, returns
   // the string "37"
   public static String doubleToPctText(double d)
   {
      // Truncated, not rounded: 0.999 gives "99".
      return (new Integer((int) (d * 100)).toString());
   }

   // Given a percentage like 0.37467 ie 37.467%, returns
   // the string "37"
   public static String floatToPctText(float f)
   {
      return(doubleToPctText(f));
   }

   // Given a double and a number of digits, returns the double as a string
   // cut off after that many decimal digits.
   // The extra digits are truncated, so e.g. if you want 2 and d == 1.7370...,
   // this will return "1.73"
   public static String doubleToStringWithXDigits(double d, int digits)
   {
      // Products past the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
      int dRounded = (int) (d * Math.pow(10, digits));
      // Going through Float trims the digits of the double product, so 173 * 0.01 prints as
      // "1.73".
      return(new Float(dRounded * Math.pow(10, -digits)).toString());
   }
}
