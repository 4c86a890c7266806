/*
 * An API call fixed to the POST method; the other arguments pass straight through.
 */
package unnamed;

public class PostRequest extends AbstractApiCall {

  public PostRequest(Component resourcesAbsolute,String url,String path, RequestFactory result) {
    super(resourcesAbsolute, url, path, result, RequestMethod.POST);
  }
}
