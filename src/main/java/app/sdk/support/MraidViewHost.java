/*
 * Empty marker type through which MraidJsBridge holds its view controller.
 */
package app.sdk.support;

public interface MraidViewHost {
}
