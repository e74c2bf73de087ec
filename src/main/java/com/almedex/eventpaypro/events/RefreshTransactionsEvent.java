package com.almedex.eventpaypro.events;

/**
 * Has no fields: receiving it makes a subscriber reload its transactions from the first page.
 */
public class RefreshTransactionsEvent {

    // EventBus'da kullanılacak bir mesaj iletmez, yalnızca bir olayın yönetileceğini belirtir.
}
