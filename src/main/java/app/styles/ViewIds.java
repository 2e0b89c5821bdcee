package app.styles;

/** app.ViewIds under the name this package's importers use. */
public final class ViewIds extends app.ViewIds {
}
