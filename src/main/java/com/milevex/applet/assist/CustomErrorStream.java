/*
 * Replaces System.out and System.err with PrintStreams that keep writing to the previous streams
 * and also append each written chunk to a JTextArea.
 */
package com.milevex.applet.assist;

import java.io.PrintStream;

import javax.swing.JTextArea;

/**
 * 把标准输出和错误输出同时写到日志文本框里（托盘菜单"view log"显示它）
 */
public class CustomErrorStream {

    public void redirectStandardOut(JTextArea textArea) {
        // Each wrapper wraps the stream it replaces, so output still reaches the console.
        System.setOut(new TextAreaPrintStream(System.out, textArea));
        System.setErr(new TextAreaPrintStream(System.err, textArea));
    }

    static class TextAreaPrintStream extends PrintStream {
        private JTextArea textArea;

        TextAreaPrintStream(PrintStream out, JTextArea textArea) {
            super(out, true);
            this.textArea = textArea;
        }

        // PrintStream的print/println最终都经过这里
        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            // The bytes are decoded with the platform default charset.
            textArea.append(new String(buf, off, len));
        }

        @Override
        public void write(int b) {
            // A single byte goes through the array version so that it also reaches the text area.
            write(new byte[] { (byte) b }, 0, 1);
        }
    }
}
