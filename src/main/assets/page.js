function show(id, text) { var list = document.getElementsByClassName(id); for (var i = 0; i < list.length; i++) list[i].textContent = text; }
function textModify(name) { show('app', name); }
function setCompany(name) { show('company', name); }
function setVipContent(text) { show('vip', text); }
function setqq(qq) { show('qq', qq); }
