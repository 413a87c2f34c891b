/*
 * Declares an empty final class that has no fields or methods.
 */
package mobi.ixtevan.raylibrary;

public final class MakanInvestmentApp_ComponentTreeDeps {
}
