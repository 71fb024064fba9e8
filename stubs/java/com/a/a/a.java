// Stand-in for the obfuscated image-loader type that BaseFragment declares a field of; nothing
// calls it, so it is empty.
package com.a.a;

public class a {
}
