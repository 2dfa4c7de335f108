package game.view;

import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * ClashToolbar
 *
 * Floatable toolbar holding the clash controls.
 */
public class ClashToolbar extends JToolBar
{
   private static ClashToolbar instance     = null;

    // Create a single clash toolbar
   public static ClashToolbar getInstance()
   {
      if (instance == null)
         instance = new ClashToolbar();
      return instance;
   }

   /**
    * The constructor is public, so getInstance keeps one toolbar only for callers that go through
    * it.
    */
   public ClashToolbar()
   {
      super("Clash Controls", SwingConstants.HORIZONTAL);
      setFloatable(true);
   }
}
