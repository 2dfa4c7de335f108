/*
 * The top-level window for the game: it holds a desktop pane into which the other views are added
 * as internal frames, and a menu bar of five menus that start out empty. Other code fetches those
 * menus through the getters to add items to them. The constructor builds the desktop and the
 * menus, then hands the window to FrameDimensions to size and centre it on the screen. getInstance
 * creates one window on first use and returns that same window after that. listFrames lets the
 * user bring any internal frame to the front from a popup menu.
 */
package game.view;

import game.view.output.ErrorDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * ClashWindow
 *
 * The top level frame for clash
 */
public class ClashWindow extends JFrame
{
      // Just to make sure you can't generate 2
    private static ClashWindow instance     = null;

    private JDesktopPane       desktop;

    JMenu                      fileMenu;
    JMenu                      viewMenu;
    JMenu                      actionMenu;
    JMenu                      optionMenu;
    JMenu                      econOptionMenu;


    // Create a single clash window
    public static ClashWindow getInstance()
    {
        if (instance == null)
            instance = new ClashWindow();
        return instance;
    }

      public
      ClashWindow()
      {
         // The window is left hidden here and appears only once a caller makes it visible.
         this.setVisible(false);
         this.setTitle("Clash Demo 5");
         this.desktop = new JDesktopPane();
         this.desktop.setBackground(Color.lightGray);
         this.getContentPane().add(this.desktop, BorderLayout.CENTER);
         // In outline drag mode only an outline follows the mouse while an internal frame is
         // dragged, instead of its whole contents.
         this.desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);

         this.addWindowListener(new WindowAdapter()
                           {
                               public void windowClosing(WindowEvent e)
                              {
                                  // Closing the main window ends the whole process with exit
                                  // status 0.
                                  System.exit(0);
                              }
                           });

         // createMenuBar fills the menu fields, so the getters return null until this has run.
         this.setJMenuBar(createMenuBar());

         // The bounds are computed from the screen size: at most 1024 by 768, minus a 60-pixel
         // taskbar, and centred.
         game.view.FrameDimensions.setClashWindow(this);
      }

      protected
      JMenuBar createMenuBar()
      {
         JMenuBar menuBar;

         menuBar = new JMenuBar();

         fileMenu = new JMenu("Files");
         menuBar.add(fileMenu);

         viewMenu = new JMenu("Views");
         menuBar.add( viewMenu);

         actionMenu = new JMenu( "Actions");
         menuBar.add(actionMenu);

         optionMenu = new JMenu("Options");
         menuBar.add(optionMenu);

         econOptionMenu = new JMenu("Econ Options");
         menuBar.add(econOptionMenu);

         return menuBar;
      }

      public JMenu getFileMenu() { return fileMenu;}

      public JMenu getViewMenu() { return viewMenu;}

      public JMenu getActionMenu()
      {
          return actionMenu;
      }

      public JMenu getOptionMenu()
      {
          return optionMenu;
      }


      public JMenu getEconOptionMenu()
      {
          return econOptionMenu;
      }

    public
    JDesktopPane getDesktop()
    {
        return this.desktop;
    }

    // Add internal frame to the desktop
    public
    void addToDesktop( JInternalFrame frame)
    {
        desktop.add(frame);
    }


   // Make a popup menu listing all the frames
   public
   void listFrames()
   {
       // A local listener that binds one popup item to one internal frame.
       final
       class PopupFrame implements ActionListener
      {
         JInternalFrame frame;

         PopupFrame(JInternalFrame _frame) { this.frame = _frame;}

         public
         void
         actionPerformed(ActionEvent evt)
         {
            // An iconified frame is first restored, since toFront alone would leave it shown as an
            // icon.
            if (this.frame.isIcon())
            {
                try
                  {
                     this.frame.setIcon(false);
                  }
                  catch (PropertyVetoException e)
                  {
                     // If the restore is vetoed, the program stops through ErrorDisplay.exit.
                     ErrorDisplay.exit("ClashWindow: Cannot happen " + e);
                  }
            }
            this.frame.toFront();
         }
      }

      // The frames are read once, when the popup is built, so a frame added later appears only
      // after another call.
      JInternalFrame[] frames = this.desktop.getAllFrames();
      JPopupMenu popup = new JPopupMenu( "Game views");

      for (int ind = 0; ind < frames.length; ind++)
      {
         JMenuItem item = new JMenuItem( frames[ind].getTitle());
         item.addActionListener(new PopupFrame(frames[ind]));
         popup.add( item);
      }

      // The popup always opens at the fixed point (100, 300) of the desktop, whatever the mouse
      // position.
      popup.show(this.desktop, 100, 300);
   }
}
