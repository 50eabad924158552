// Stand-in for the EZVIZ camera SDK (com.videogo): a rectangle of the zoomed picture; with no
// picture shown, none is made.
package com.videogo.widget;

public class CustomRect {
}
