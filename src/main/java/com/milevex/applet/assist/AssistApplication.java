/*
 * Runs a desktop helper. It sets up a text area that wraps long lines, puts a system tray icon
 * with "view log" and "exit" menu items, then starts the Spring application with scheduling
 * enabled. After startup, standard output is handed to the shared text area, which the tray's
 * "view log" item shows in a modal dialog. The dialog helpers find the focused top-level window
 * and give new dialogs the right owner, so they open in front of the current window.
 */
package com.milevex.applet.assist;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@ComponentScan(value= "com.milevex.applet.assist")
public class AssistApplication {

    public static void main(String[] args) {
        try {
            // The text area, 30 rows by 80 columns, is created before the tray is set up because
            // the "view log" menu item reads this static field.
            errorTextArea = new JTextArea(30, 80);
            errorTextArea.setLineWrap(true);
            errorTextArea.setWrapStyleWord(true);
            startSystemTray();

            // This call returns only after the Spring context has started, so anything printed
            // during startup comes before the redirect call below.
            SpringApplication.run(AssistApplication.class, args);
            CustomErrorStream customErrorStream = new CustomErrorStream();

            customErrorStream.redirectStandardOut(errorTextArea);

            System.out.println(AssistSetting.setting.toString());
        } catch (Exception e){
            e.printStackTrace();

            JOptionPane.showMessageDialog(null,"发生错误:"+e.getMessage());
        }
    }

    /**
     * 返回当前应用的Window对象
     */
    public static Window getActiveWindow() {  //get the current focusManager and obtain an active Window if any.
        // When the application has no focused window this returns null; the loop then stops at
        // once and createDialog falls back to the shared root frame.
        FocusManager fm = FocusManager.getCurrentManager();
        Window w = fm.getActiveWindow();
        while(w instanceof Dialog && (((Dialog)w).isUndecorated() || !((Dialog)w).isShowing())) { //walk up past undecorated or hidden dialogs to their owner
            w = ((Dialog)w).getOwner();
        }
        return w;
    }
    public static JDialog createDialogOnCurrentComponent(String title, boolean modal) {
        return createDialog(getActiveWindow(), title,modal);
    }

    /**
     * Chooses the JDialog constructor that matches the owner's type. Under a Dialog owner the new
     * dialog is modal whenever the owner is, even if modal is false; a null or other owner uses
     * the root frame from JOptionPane.
     */
    public static JDialog createDialog(Window w, String title, boolean modal) {
        JDialog dialog = null;
        if(w instanceof Frame) {
            dialog = new JDialog((Frame)w,  title, modal);
        } else if(w instanceof Dialog) {
            dialog = new JDialog((Dialog)w,  title, (modal || ((Dialog)w).isModal()));
        } else {
            dialog = new JDialog(JOptionPane.getRootFrame(), title, modal);
        }
        return dialog;
    }

    /**
     * The one log text area shared by main and every log dialog.
     */
    static JTextArea errorTextArea;

    /**
     * Each call builds a new dialog. Centring uses the 650x438 size, and pack() later resizes the
     * dialog to the scroll pane's preferred size while keeping its top-left corner.
     */
    static void showErrorArea(){
        JDialog dialog = createDialogOnCurrentComponent("日志记录",true);
        dialog.setSize(650, 438);
        AssistApplication.centralizeComponent(dialog);

        // A Swing component has only one parent, so wrapping the shared text area here moves it
        // out of any earlier dialog's scroll pane.
        JScrollPane scroll = new JScrollPane(errorTextArea);
        scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        errorTextArea.setEditable(false);

        dialog.add(scroll);
        dialog.pack();
        // The dialog is modal, so this call blocks until the dialog is closed.
        dialog.setVisible(true);
    }

    /**
     * The top-left corner is placed so that the current size is centred; for example, a 1920x1080
     * screen and a 650x438 component give (635, 321).
     */
    public static void centralizeComponent(Component component) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        component.setLocation(
                (screenSize.width - component.getSize().width) / 2,
                (screenSize.height - component.getSize().height) / 2);
    }

    public static void startSystemTray() throws Exception {

        if(SystemTray.isSupported()) {

            SystemTray tray = SystemTray.getSystemTray();

            Image image = Toolkit.getDefaultToolkit().getImage(AssistApplication.class.getClassLoader().getResource("com/milevex/applet/assist/java-logo.gif"));  //classpath:java-logo.gif

            // One listener serves both the tray icon's own action and the "exit" item; System.exit
            // ends the whole JVM, including the Spring server.
            ActionListener listener=new ActionListener() {
                //双击托盘图标或点击exit时退出
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            };

            PopupMenu popup = new PopupMenu();

            MenuItem viewLog = new MenuItem("view log");
            viewLog.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showErrorArea();
                }
            });

            popup.add(viewLog);

            MenuItem defaultItem = new MenuItem("exit");
            defaultItem.addActionListener(listener);
            popup.add(defaultItem);


            //设置提示文字
            TrayIcon trayIcon = new TrayIcon(
                    image, "公房辅助插件", popup
            );

            //设置自动适应大小(图片)
            trayIcon.setImageAutoSize(true);

            //添加事件
            trayIcon.addActionListener(listener);

            // A failed add is reported and then ignored, so the application keeps starting without
            // a tray icon.
            try {
                tray.add(trayIcon);
            } catch (AWTException e) {
                System.out.println("TrayIcon could not be added.");
                JOptionPane.showMessageDialog(null,"TrayIcon could not be added.");
            }

        } else {
            // Without tray support there is neither an exit item nor a way to open the log dialog.
            System.out.println("SystemTray is not supported");
            JOptionPane.showMessageDialog(null,"SystemTray is not supported");
        }
    }


}
