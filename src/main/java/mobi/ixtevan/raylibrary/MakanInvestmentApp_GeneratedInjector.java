/*
 * Interface with one method, which takes the application instance as its argument.
 */
package mobi.ixtevan.raylibrary;

// 注入入口
public interface MakanInvestmentApp_GeneratedInjector {
  void injectMakanInvestmentApp(MakanInvestmentApp application);
}
