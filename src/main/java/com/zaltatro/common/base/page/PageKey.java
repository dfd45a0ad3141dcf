/*
 * A page key type that adds nothing to PlaySource and only inherits its members.
 */
package com.zaltatro.common.base.page;

public class PageKey extends com.zaltatro.common.base.source.PlaySource {

}
