// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: information about a shown ad (never produced).
package com.anythink.core.api;

public class ATAdInfo {
}
