/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.cylezo.credit.contact.view;

public interface ContactView {
}
