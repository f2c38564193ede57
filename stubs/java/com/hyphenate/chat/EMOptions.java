// Stand-in for the Hyphenate SDK's options (a chat and sign-in service): holds nothing.
package com.hyphenate.chat;

public class EMOptions {
}
