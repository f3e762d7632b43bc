package com.pelsatix.engine.node;

/**
 * Any object transferred into {@link ComponentHost#addComponent(Component)} could be a Component. Besides it's major feature -
 * transferring its lifecycle to a {@link ComponentHost}, a Component could possibly implement any of additional interfaces:
 * <p/>
 * <table border="1">
 * <tr>
 * <td><b>{@link Loadable}</b></td>
 * <td>Used to determine if the ComponentHost is ready to be initialized.</td></tr>
 * <tr>
 * <td><b>{@link Initializable}</b></td>
 * <td>A Component could be initialized in one pass.</td></tr>
 * <tr>
 * <td><b>{@link Updatable}</b></td>
 * <td>A Component could be updated.</td></tr>
 * <tr>
 * <td><b>{@link Activatable}</b></td>
 * <td>A Component that is activated and deactivated together with its host.</td></tr>
 * <tr>
 * <td><b>{@link ScreenSizeComponent}</b></td>
 * <td>A Component that be aware of Screen Size.</td></tr>
 * <tr>
 * <td><b>{@link Disposable}</b></td>
 * <td>A Component that has dispose logic.</td></tr>
 * </table>
 * All of the Component's Host logic is handled automatically.
 */

public interface Component {
}
